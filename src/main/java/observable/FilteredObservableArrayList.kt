package observable

/**
 * A list over [list] that reports every element added to or removed from it to [factory].
 */
class FilteredObservableArrayList<T>(
    private val list: MutableList<T>,
    private val factory: DefaultFactory
) : AbstractMutableList<T>() {

    /** Receives the added and removed elements; both do nothing by default. */
    abstract class DefaultFactory {
        open fun createAdded(added: Any?) {}

        open fun createRemoved(removed: Any?) {}
    }

    override val size: Int
        get() = list.size

    override fun get(index: Int): T = list[index]

    override fun add(index: Int, element: T) {
        list.add(index, element)
        factory.createAdded(element)
    }

    override fun removeAt(index: Int): T = list.removeAt(index).also { factory.createRemoved(it) }

    override fun set(index: Int, element: T): T = list.set(index, element).also {
        factory.createRemoved(it)
        factory.createAdded(element)
    }
}
