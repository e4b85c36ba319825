package com.midetor.movi.di

/**
 * Marker interface for activities and fragments which need to be
 * injected using Dagger
 */
interface Injectable
