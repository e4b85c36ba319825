/*
 * Holds the IdentityError entries, each a code with its description.
 */
package com.midetor.movi.model.security

class IdentityResult(val errors: ArrayList<IdentityError>)
