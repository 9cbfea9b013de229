package com.zalralix.basic.interfaces;

import COM.FutureTense.Interfaces.ICS;

import com.zalralix.basic.util.gtrErrors;

/**
 * Get transformer factory and Transformer
 */
public class TransformerFactory
{
    /**
     * Prefix to add to ics object to indicate this class is the occupant
     */
    private static final String TRANSFORMER_PREFIX = "_TRANSFORMER_";

    /**
     * private since no instances can be created
     */
    private TransformerFactory()
    {
    }

    /**
     * Return an ITransformer instance for a given name
     *
     * @param ics             the ICS object
     * @param transformerKey  the transformer key
     * @return   the tranformer
     * @throws AssetException
     */
    static public ITransformer make(ICS ics, String transformerKey)
            throws AssetException
    {
        // Find the transformer
        String tname = TRANSFORMER_PREFIX + transformerKey;
        // Transformers are cached in the ICS object pool one per key, under the prefix plus the
        // key, so each key is loaded at most once while the pool holds it.
        Object x = ics.GetObj(tname);
        // If not found == produce a new one
        if (x == null || !(x instanceof ITransformer))
        {
            // Get the transformer manager
            ITransformerManager manager =
                com.zalralix.basic.interfaces.TransformerManagerFactory
                        .make(ics);
            // Load the transformer
            x = manager.loadTransformer(transformerKey);
            // If not found - raise an exception
            if (x == null)
            {
                // The error number is set before the throw so callers that check GetErrno instead
                // of catching see the failure too.
                ics.SetErrno(gtrErrors.generalError);
                // Nothing is cached on failure, so the next call with this key tries the load
                // again.
                throw new AssetException("No such transformer");
            }
            // Save it away for next time
            ics.SetObj(tname, x);
        }
        // The cast cannot fail: x either passed the instanceof check or came from the manager and
        // was stored under this key.
        return (ITransformer) x;
    }
}
