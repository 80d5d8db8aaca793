/**
 * Question tests. The JDK's own TLS answers the stand-in's HTTPS here: with Robolectric's Conscrypt first among
 * the providers, the JDK server's TLS tables fail to initialise (ECFieldF2m), and every https call is dropped.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package com.elrivia.windflower_doctor.questions;

import org.robolectric.annotation.ConscryptMode;
