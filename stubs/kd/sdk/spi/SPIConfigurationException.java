/*
 * Stand-in for the host platform's SPIConfigurationException: unchecked, with a message.
 */
package kd.sdk.spi;

public class SPIConfigurationException extends RuntimeException {

    public SPIConfigurationException(String message) {
        super(message);
    }
}
