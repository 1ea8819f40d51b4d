/*
 * Deal callbacks: completion receives the cube textures and an EmitWrapper value, and onDealt
 * receives a CounterState.
 */
package app.state;

import app.render.CubeTextures;

import java.util.EventListener;

// Listener for deal events
public interface DealListener extends EventListener {
    void onDealFinished(CubeTextures cube, EmitWrapper wrapper);
    void onDealt(Object source, CounterState state);
}
