/*
 * Abstract checked exception declaring no members; callers must catch or declare it.
 */
package app.http;

public abstract class ProtocolException extends Exception {
}
