// Stand-in for the host's AssetId: an asset's type and id.
package com.fatwire.assetapi.data;

public interface AssetId {
	String getType();

	long getId();
}
