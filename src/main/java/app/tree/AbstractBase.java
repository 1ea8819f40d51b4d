/*
 * Abstract base class implementing ReadWriteContainer and adding no members of its own.
 */
package app.tree;

public abstract class AbstractBase implements ReadWriteContainer {
}
