/*
 * Two-method contract for something that can be started and later stopped.
 */
package com.elrivia.windflower_doctor.view;

public interface AnimationController {
    public abstract void start();

    public abstract void stop();
}
