// Stand-in for the host's SearchEngineException.
package com.fatwire.cs.core.search.engine;

public class SearchEngineException extends Exception {
}
