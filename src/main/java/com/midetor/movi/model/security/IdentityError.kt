/*
 * Holds one identity error as a code with its description text.
 */
package com.midetor.movi.model.security

class IdentityError(val code: String, val description: String)
