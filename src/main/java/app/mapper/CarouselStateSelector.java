/*
 * Two shared instances serve different roles. transform selects the programmatic carousel state
 * from a store State, and parse hands JSON reading to JsonParsers.parseItem.
 */
package app.mapper;

import android.util.JsonReader;

import io.intercom.android.sdk.state.State;
import io.intercom.android.sdk.store.Store;

public final class CarouselStateSelector implements Store.Selector, JsonParsers.JsonValueParser {

    public static final CarouselStateSelector STATE = new CarouselStateSelector();
    public static final CarouselStateSelector JSON = new CarouselStateSelector();


    @Override
    public Object parse(JsonReader jsonReader) {
        return JsonParsers.parseItem(jsonReader);
    }

    @Override
    public Object transform(Object state) {
        // Throws ClassCastException if the argument is not a State.
        return ((State) state).programmaticCarouselState();
    }
}
