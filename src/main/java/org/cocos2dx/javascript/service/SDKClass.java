package org.cocos2dx.javascript.service;

/**
 * Base class of the SDK bridges that the game calls through their static methods.
 */
public class SDKClass {
}
