package app.error.ui

/**
 * Implemented by the application class: hands out the registry of error handlers by error code.
 */
interface ErrorHandlerProvider {
    val errorHandlerFactory: HandlerRegistry
}
