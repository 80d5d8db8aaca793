/*
 * Adapts a TextCallback to the main screen: each text it receives is passed straight to
 * uploadXgToken. Instances come from the static factory methods, because the constructor is
 * private.
 */
package com.elrivia.windflower_doctor.activity;

final class MainTokenSetter implements TextCallback {

    private final MainActivity activity;

    private MainTokenSetter(final MainActivity activity) {
        this.activity = activity;
    }

    public static TextCallback create(final MainActivity activity) {
        return new MainTokenSetter(activity);
    }

    private static TextCallback createInstance(final MainActivity activity) {
        return new MainTokenSetter(activity);
    }

    @Override
    public void onText(final String text) {
        activity.uploadXgToken(text);
    }
}
