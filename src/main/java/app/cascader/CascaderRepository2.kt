package app.cascader

/**
 * A category cascader source as the cascader screen's view model takes it; CascaderRepositoryImpl
 * is the one kind.
 */
interface CascaderRepository2
