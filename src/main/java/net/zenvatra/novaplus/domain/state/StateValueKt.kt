/*
 * Yields data only from Success; every other state, even Refreshing with data, gives null.
 */
package net.zenvatra.novaplus.domain.state

fun <T> ResourceState<T>.valueOrNull(): T? = (this as? ResourceState.Success<T>)?.data
