/*
 * Splits full URLs into a base and a path, and creates the service for a base.
 */
package com.telleren.pyar.net;

import android.os.Bundle;

import com.telleren.pyar.models.common.ServerUrlModel;

import java.net.URI;
import java.net.URISyntaxException;

class ServiceUtility {

    public PyarService getService(String baseUrl,Bundle bundle) {
        return RetroHelper.getStringAdapter(baseUrl,bundle).create(PyarService.class);
    }

    static public ServerUrlModel getServerUrlModel(String url) {

        ServerUrlModel serverUrlModel = null;
        try {
            URI uri = new URI(url.replaceAll(" ", "%20"));
            serverUrlModel = new ServerUrlModel();
            serverUrlModel.setBaseUrl(uri.getScheme() + "://" + uri.getHost() + (uri.getPort() != -1 ? ":" + uri.getPort() : ""));
            serverUrlModel.setEndUrl(uri.getPath());
        } catch (URISyntaxException e) {
            e.printStackTrace();
            serverUrlModel = null;
        }

        return serverUrlModel;
    }
}
