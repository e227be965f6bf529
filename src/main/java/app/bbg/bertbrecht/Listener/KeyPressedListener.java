package app.bbg.bertbrecht.Listener;

/**
 * Interface to detect clicks on the device's back button
 */

public interface KeyPressedListener {
    /**
     * Will be called if the back button is pressed
     * @return if this interface usage is sufficient
     */
    boolean BackButton();
}
