package lambdas

/**
 * The source that CallbackAdapter's account-state constructor (kind 14) is built from; that
 * constructor keeps only a fresh LiveData and reads nothing from the source.
 */
class StateSource
