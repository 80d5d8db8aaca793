/*
 * Marker event with no fields; its type alone identifies the event.
 */
package com.elrivia.windflower_doctor.eventBus;

public class MarkEvent {
}
