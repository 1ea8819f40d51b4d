/*
 * Interface with no methods; implementers gain only the type itself.
 */
package app.http;

public interface HttpParameters {
}
