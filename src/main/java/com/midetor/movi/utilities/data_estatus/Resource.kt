package com.midetor.movi.utilities.data_estatus

/**
 * A generic class that contains data and status about loading this data.
 * @property status [Status] of a resource that is provided to the UI.
 * @property data Resource data.
 * @property message Status message, errors descriptions.
 */
data class Resource<T>(
    var status: Status,
    var data: T? = null,
    var message: String? = null
) {
    companion object {
        fun <T> success(data: T?):
                Resource<T> {return Resource(Status.SUCCESS, data, null)}

        /**
         * Error keeps the data so the UI can still show the last loaded value next to the message.
         */
        fun <T> error(data: T?, message: String?): Resource<T> {
            return Resource(Status.ERROR, data, message)
        }

        /**
         * Loading carries no data and no message.
         */
        fun <T> loading(): Resource<T> {
            return Resource(Status.LOADING, null, null)
        }

        fun <T> ready(data: T): Resource<T> {
            return Resource(Status.READY, data, null)
        }
    }
}
