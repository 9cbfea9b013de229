package com.zalralix.basic.querylist;

import com.zalralix.basic.interfaces.ICacheKeys;

import java.util.Enumeration;

public class CacheKeys implements ICacheKeys
{
    private String[] hashtable;
    private int hashcount, hashsize, hashfull;
    /**
     * Odd probe step; with a power-of-two table size every slot is reached before a probe repeats.
     */
    private static final int HASH_SKIP = 11;
    protected static final String COMMA=",";

    public CacheKeys()
    {
	this.hashtable = null;
	this.hashcount = 0;
	this.hashsize = 0;
	this.hashfull = 0;
    }

    /**
     * create a separate copy of this object
     * @return a separate copy of this object
     */
    public ICacheKeys duplicate()
    {
	CacheKeys rval = new CacheKeys();
	rval.merge(this);
	return rval;
    }

    /**
     * determine if a string is already in the collection of keys
     * @param key the string to look up
     * @return true if the string was previously added; false otherwise
     */
    public boolean member(String key)
    {
	if (this.hashtable == null)
	    return false;

	// Only correct while hashsize is a power of two; the mask then keeps the index in range, even
	// for negative hash codes.
	int hashval = key.hashCode();
	// Ends because the table is never full: addKey doubles it at three quarters load, so an empty
	// slot always exists.
	do
	{
	    hashval &= this.hashsize - 1;
	    String x = this.hashtable[hashval];
	    if (x == null)
		return false;
	    if (x.compareTo(key) == 0)
		return true;
	    hashval += HASH_SKIP;
	}
	while (true);
    }

    private void newTable(int size)
    {
	this.hashsize = size;
	this.hashtable = new String[size];
	// Three quarters of the size, e.g. 8 gives 6 and 16 gives 12.
	this.hashfull = (size * 3) >> 2;
    }

    /**
     * adds a string to the key set.
     * @param key the string to add
     */
    public void addKey(String key)
    {
	if (this.hashtable == null)
	{
	    newTable(8);
	}
	
	int hashval = key.hashCode();
	do
	{
	    hashval &= this.hashsize - 1;
	    String x = this.hashtable[hashval];
	    if (x == null)
	    {
		this.hashtable[hashval] = key;
		this.hashcount++;

		// resize if necessary
		if (this.hashfull == this.hashcount)
		{
		    String[] oldhash = this.hashtable;
		    int oldsize = this.hashsize;

		    newTable(this.hashsize << 1);

		    // copy over old data
		    for (int i = 0; i < oldsize; i++)
		    {
			x = oldhash[i];
			if (x == null)
			    continue;

			// Old slots are rehashed, not copied by index, since the mask changes with the size.
			hashval = x.hashCode();
			do
			{
			    hashval &= this.hashsize - 1;
			    if (this.hashtable[hashval] == null)
			    {
				this.hashtable[hashval] = x;
				
				break;
			    }
			    hashval += HASH_SKIP;
			}
			while (true);
		    }
		}
		// Leaves the probe loop; hashval has been reused by the rehash and must not be probed
		// again.
		break;
	    }
	    if (x.compareTo(key) == 0)
		break;
	    hashval += HASH_SKIP;
	}
	while (true);
    }

    /**
     * compares two key collections to see if they have identical keys
     * @param x the collection of keys to compare to
     * @return true if the two collections have exactly the same keys;
     *         false otherwise
     */
    public boolean match(ICacheKeys x)
    {
	if (this.hashcount != x.getCount())
	    return false;

	Enumeration e = getKeys();
	while (e.hasMoreElements())
	{
	    String key = (String)e.nextElement();
	    if (!x.member(key))
		return false;
	}

	return true;
    }

    /**
     * get the number of keys in this collection
     * @return the number of distinct keys added to this collection
     */
    public int getCount()
    {
	return this.hashcount;
    }

    /**
     * gives an iterator of keys in this collection
     * @return an enumeration of Strings representing the keys; i.e.,
     *         the argument to addKey()
     */
    public Enumeration getKeys()
    {
	// Sized by hashcount, which equals the number of non-null slots, so the enumerator gets
	// exactly as many values as it expects.
	CacheKeyEnumerator rval = new CacheKeyEnumerator(this.hashcount);
	for (int i = 0; i < this.hashsize; i++)
	{
	    if (this.hashtable[i] != null)
		rval.add(this.hashtable[i]);
	}
	return rval;
    }

    /**
     * merges the keys of the given parameter into this collection
     * @param x the collection to merge
     */
    public void merge(ICacheKeys x)
    {
	Enumeration e = x.getKeys();
	while (e.hasMoreElements())
	{
	    addKey((String)e.nextElement());
	}
    }

    /**
     * produce a string representing the keys in this collection
     * @return a single string of comma separated key tokens
     */
    public String getKeyString()
    {
	Enumeration keys = getKeys();
	StringBuffer sb = new StringBuffer();
	while (keys.hasMoreElements())
	{
	    String key = (String)keys.nextElement();
	    if (sb.length() > 0)
		sb.append(COMMA);
	    sb.append(key);
	}
	return sb.toString();
    }
}
