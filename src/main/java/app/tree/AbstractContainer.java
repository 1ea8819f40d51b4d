/*
 * Abstract cloneable container of header and body handlers, with setters to add them, index-based
 * getters, and separate size and length counts.
 */
package app.tree;

import app.http.BodyHandler;
import app.http.HeaderHandler;

public abstract class AbstractContainer implements ReadWriteContainer, Cloneable {

    public abstract void setHeader(HeaderHandler header);

    public abstract void setBody(BodyHandler body);

    public abstract HeaderHandler getHeader(int index);

    public abstract int size();

    public abstract BodyHandler getBody(int index);

    public abstract int length();
}
