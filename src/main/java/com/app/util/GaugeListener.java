package com.app.util;

/** Hears a SectorGauge moved to another sector. */
public interface GaugeListener {
	void onSectorChanged(SectorGauge gauge, int sector);
}
