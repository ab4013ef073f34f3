/*
 * Base type for an action whose single execute method does its work.
 */
package unnamed;

public abstract class TaskAction {

    public abstract void execute();
}
