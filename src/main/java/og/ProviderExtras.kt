package og

/**
 * Additional data that a media provider hands out besides its media.
 */
interface ProviderExtras
