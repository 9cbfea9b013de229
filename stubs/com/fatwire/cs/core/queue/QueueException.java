// Stand-in for the host's QueueException.
package com.fatwire.cs.core.queue;

public class QueueException extends Exception {
}
