/*
 * Stand-in for the host platform's SdkSPI annotation; it marks an SPI and does nothing more here.
 */
package kd.sdk.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SdkSPI {

    boolean single() default false;
}
