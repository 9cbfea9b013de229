// Stand-in for the host's AssetUtil: the proxy asset types are listed in futuretense.ini.
package com.fatwire.assetapi.util;

import COM.FutureTense.Interfaces.ICS;

import com.fatwire.assetapi.common.AssetAccessException;

import java.util.Arrays;

public class AssetUtil {
	public static boolean isProxyAssetType(ICS ics, String assetType) throws AssetAccessException {
		String types = ics.GetProperty("asset.proxytypes");
		return types != null && Arrays.asList(types.split(",")).contains(assetType);
	}
}
