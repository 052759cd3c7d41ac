package com.telbedor.id.model;

/**
 * Posted on the EventBus for a push that is not a ranking row; screens that show the pushed topic
 * reload on it.
 */
public class Messagebus {
}
