package mapping

/** Marker for the main container view model's state-mapping dependency. */
interface UiStateMapper
