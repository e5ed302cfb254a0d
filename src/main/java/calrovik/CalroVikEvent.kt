/*
 * One-shot effects the view model sends while opening offers or videos.
 */
package calrovik

sealed class CalroVikEvent {

    object Finished : CalroVikEvent()
    object Failed : CalroVikEvent()
    object Started : CalroVikEvent()
    object Succeeded : CalroVikEvent()
}
