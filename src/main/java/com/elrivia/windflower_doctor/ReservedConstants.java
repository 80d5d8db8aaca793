/*
 * A final class that declares no fields or methods.
 */
package com.elrivia.windflower_doctor;

public final class ReservedConstants {
}
