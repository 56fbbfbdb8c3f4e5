package com.telleren.pyar.models.common.interfaces;

/**
 * This interface class is used as base class for all Model
 */
public interface Model {
}
