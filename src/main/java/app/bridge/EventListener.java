// What the game hands to UnityBridge.setListener: it receives events and callbacks with a JSON
// payload ("" when there is none).
package app.bridge;

public interface EventListener {
    void onEvent(String name, String json);

    /**
     * id is a code the game itself passed in with its request.
     */
    void onCallback(int id, String json);
}
