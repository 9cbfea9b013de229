// Stand-in for the host's AssetIndexSourceMetadata: an index source's engine and enabled asset
// types, from futuretense.ini as indexsource.<name>.engine and indexsource.<name>.types.
package com.fatwire.search.source;

import com.fatwire.cs.core.search.source.IndexSourceMetadata;

import java.util.Arrays;
import java.util.List;

public class AssetIndexSourceMetadata implements IndexSourceMetadata {
	public enum AssetTypeIndexStatusEnum {
		ENABLED, DISABLED
	}

	private final String engine;

	private final List<String> types;

	AssetIndexSourceMetadata(String engine, String types) {
		this.engine = engine;
		this.types = Arrays.asList(types == null ? new String[0] : types.split(","));
	}

	public AssetTypeIndexStatusEnum getAssetTypeIndexStatus(String assetType, Object subtype) {
		return types.contains(assetType) ? AssetTypeIndexStatusEnum.ENABLED : AssetTypeIndexStatusEnum.DISABLED;
	}

	public String getSearchEngineName() {
		return engine;
	}
}
