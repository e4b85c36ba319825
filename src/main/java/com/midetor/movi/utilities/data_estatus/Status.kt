package com.midetor.movi.utilities.data_estatus

/**
 * Status of a resource that is provided to the UI.
 */
enum class Status {
    /**
     * The Resource factories build only the first four states; the others need the constructor.
     */
    SUCCESS,
    ERROR,
    LOADING,
    READY,
    NOT_FOUND,
    UNAUTHORIZED
}
