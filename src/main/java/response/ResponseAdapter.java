/*
 * Casts each delivered response to JSONArray and passes it to ModsSuccessHandler; a response of
 * another type fails with ClassCastException.
 */
package response;

import functions.UnaryFunction;

import org.json.JSONArray;

import repository.ModsSuccessHandler;

/**
 * The success listener of the mods request.
 */
public final class ResponseAdapter implements UnaryFunction {
    public final ModsSuccessHandler handler;

    public ResponseAdapter(ModsSuccessHandler handler) {
        this.handler = handler;
    }

    @Override public final Object invoke(Object response) {
        return handler.invoke((JSONArray) response);
    }
}
