package network;

import network.result.NetworkResult;

/** Answer of a request sent through NetworkManager. */
public interface NetworkListener {
	void onNetworkResult(NetworkResult result);
}
