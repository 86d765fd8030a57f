package net.zenvatra.novaplus.domain.state

/**
 * Used to represent that an action has been executed, without any more
 * parameters or results to be sent
 */
class UnitStateLiveData(
    default: ResourceState<Unit> = ResourceState.Idle
) : StateLiveData<Unit>(default) {
    
    /**
     * Also a synchronous set, so main thread only.
     */
    fun emitSuccess() {
        this.setSuccess(Unit)
    }
    
}
