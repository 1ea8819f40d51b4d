/*
 * A name string paired with a value string, exposed through getters only.
 */
package app.http;

public interface NameValuePair {
    String getName();

    String getValue();
}
