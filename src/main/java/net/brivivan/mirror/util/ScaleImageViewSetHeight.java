package net.brivivan.mirror.util;

/**
 * Type of the scaleViewModel variable of fragment_msg_detail's binding. No layout expression reads
 * it and nothing sets it, so it has no members.
 */
public class ScaleImageViewSetHeight {
}
