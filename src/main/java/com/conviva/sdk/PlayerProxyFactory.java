/*
 * Picks a player-integration module class by reflection, builds it and initializes it, so an
 * integration that is not on the classpath ends in a logged message and a null result instead of a
 * crash. Each method first chooses a class name from one of three sources: the runtime type of an
 * ads loader, the runtime type of a player object, or a module type stored in a metadata map. It
 * then looks up a public constructor with a fixed parameter list, creates the instance, casts it
 * to PlayerModule and calls initializeModule before returning it. Reflection errors during
 * construction are logged at INFO level and give null.
 */
package com.conviva.sdk;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

public class PlayerProxyFactory {
    /**
     * Only an IMA AdsLoader, or a class implementing it, selects a module, and every other player
     * type returns null. playerObject must be non-null, since getClass is called on it outside any
     * try block.
     */
    public static com.conviva.internal.PlayerModule createAdsProxy(Context context, Object playerObject, Map<String, Object> contentMetadata, ClientLogger clog, ModuleLogger errorLogger) {

        Class playerClass = playerObject.getClass();
        Class proxyClass = null;
        try {
            if (AdsLoader.class.isAssignableFrom(playerClass)) {
                // If the ads module class is not packaged, Class.forName throws
                // ClassNotFoundException and the catch logs it. proxyClass then stays null, so the
                // method returns null.
                proxyClass = Class.forName("com.conviva.imasdkinterface.CVAIMASdkModule");
            }
        } catch (Exception e) {
            e.getMessage();//handled
            clog.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }
        if (proxyClass != null) {
            Object proxyObj = null;
            try {
                // getConstructor finds only a public constructor whose parameters are exactly
                // (Context, Object, Map, ClientLogger, ModuleLogger). Any other signature ends in
                // NoSuchMethodException, a log line and null.
                Constructor proxyConstructor = proxyClass.getConstructor(Context.class, Object.class, Map.class, ClientLogger.class, ModuleLogger.class);
                proxyObj = proxyConstructor.newInstance(context, playerObject, contentMetadata, clog, errorLogger);
                // Initialization happens before the module is returned, so callers receive only
                // modules on which initializeModule has completed.
                if (proxyObj != null) {
                    ((com.conviva.internal.PlayerModule) proxyObj).initializeModule();
                }
            } catch (InstantiationException e) {
                clog.log("1 No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (IllegalAccessException e) {
                clog.log("2No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (InvocationTargetException e) {
                // InvocationTargetException wraps whatever the module constructor threw, so its
                // cause is logged to show that exception rather than the wrapper.
                clog.log("3No player proxy initialized : " + e.getCause(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (NoSuchMethodException e) {
                clog.log("4No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            }
            return (com.conviva.internal.PlayerModule) proxyObj;
        }
        return null;
    }

    /**
     * The four checks run in order and each may overwrite proxyClass, so a player that matches
     * more than one check gets the module of the last match. Each check has its own try, so a
     * class that fails to load in one check does not stop the later ones.
     */
    public static com.conviva.internal.PlayerModule createPlayerProxy(Object playerObject, ModuleLogger logger) {
        Class playerClass = playerObject.getClass();
        Class proxyClass = null;
        try {
            // The exoplayer2 type is loaded by name instead of being imported, so an app without
            // that library only goes through the catch and moves on to the next check.
            Class exoPlayerType = Class.forName("com.google.android.exoplayer2.ExoPlayer");
            if (exoPlayerType.isAssignableFrom(playerClass))
                proxyClass = Class.forName("com.conviva.playerinterface.CVExoPlayerListener");
        } catch (Exception e) {
            e.toString();//handled
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }
        // Media3 ExoPlayer
        try {

            // Media3 ExoPlayer is tested through the imported class directly, so this check needs
            // no lookup by name.
            if (ExoPlayer.class.isAssignableFrom(playerClass))
                proxyClass = Class.forName("com.conviva.playerinterface.CVMediaExoPlayerListener");
        } catch (Exception e) {
            e.toString();//handled
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }

        // brightcove
        try {
            Class brightcoveType = Class.forName("com.brightcove.player.view.BrightcoveExoPlayerVideoView");
            // The second view class is tried only when the first one loads but does not match. If
            // the first Class.forName throws, the catch runs and the second class is never
            // checked. Both branches select the same module class.
            if (brightcoveType.isAssignableFrom(playerClass))
                proxyClass = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
                // auxiliary check if someone use VideoView
            else if (Class.forName("com.brightcove.player.view.BrightcoveVideoView").isAssignableFrom(playerClass))
                proxyClass = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
        } catch (Exception e) {
            e.toString();//handled
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }

        // nex player
        try {
            Class nexplayerType = Class.forName("com.nexstreaming.nexplayerengine.NexPlayer");
            if (nexplayerType.isAssignableFrom(playerClass)) {
                proxyClass = Class.forName("com.conviva.playerinterface.nexstreaming.CVNexPlayerInterfaceSimplified");
            }
        } catch (Exception e) {
            e.toString();//handled
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }
        if (proxyClass != null) {
            Object proxyObj = null;
            try {
                // Player modules need a public (Object, ModuleLogger) constructor, and the player
                // instance is passed as the Object argument.
                Constructor proxyConstructor = proxyClass.getConstructor(Object.class, ModuleLogger.class);
                proxyObj = proxyConstructor.newInstance(playerObject, logger);
                if (proxyObj != null) {
                    ((com.conviva.internal.PlayerModule) proxyObj).initializeModule();
                }
            } catch (InstantiationException e) {
                logger.log("1 No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (IllegalAccessException e) {
                logger.log("2No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (InvocationTargetException e) {
                logger.log("3No player proxy initialized : " + e.getCause(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (NoSuchMethodException e) {
                logger.log("4No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            }
            return (com.conviva.internal.PlayerModule) proxyObj;
        }
        return null;
    }

    /**
     * Selects the module from the value stored under the module key in contentInfo, not from a
     * live player. A null map or an absent key leaves moduleType null, no branch matches, and null
     * is returned.
     */
    public static com.conviva.internal.PlayerModule createProxyFromModule(Map<String, Object> contentInfo, ModuleLogger logger) {
        // The stored value is cast straight to ModuleType, so it must be that enum constant and
        // not, for example, its name as a String.
        CastClientController.ModuleType moduleType = (contentInfo != null && contentInfo.containsKey("Conviva.Module")) ? (CastClientController.ModuleType) contentInfo.get("Conviva.Module") : null;
        Class proxyClass = null;
        try {
            // The four comparisons test a single enum value, so at most one of them sets
            // proxyClass in this method.
            if (moduleType == CastClientController.ModuleType.ExoPlayer) {
                proxyClass = Class.forName("com.conviva.playerinterface.CVExoPlayerListener");
            }
        } catch (Exception e) {
            e.toString();//handled
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }
        // Media3 ExoPlayer
        try {

            if (moduleType == CastClientController.ModuleType.ExoPlayer3) {
                proxyClass = Class.forName("com.conviva.playerinterface.CVMediaExoPlayerListener");
            }
        } catch (Exception e) {
            e.toString();//handled
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }

        // brightcove
        try {
            if (moduleType == CastClientController.ModuleType.Brightcove) {
                proxyClass = Class.forName("com.conviva.playerinterface.brightcove.ConvivaSDKBrightcove");
            }
        } catch (Exception e) {
            e.toString();
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }

        // nex player
        try {
            if (moduleType == CastClientController.ModuleType.NexStreaming) {
                proxyClass = Class.forName("com.conviva.playerinterface.nexstreaming.CVNexPlayerInterfaceSimplified");
            }
        } catch (Exception e) {
            e.toString();
            logger.log("No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
        }
        if (proxyClass != null) {
            Object proxyObj = null;
            try {
                Constructor proxyConstructor = proxyClass.getConstructor(Object.class, ModuleLogger.class);
                // This path has no player object, so the module is built with null as its player
                // argument. It still uses the same public (Object, ModuleLogger) constructor as
                // createPlayerProxy.
                proxyObj = proxyConstructor.newInstance(null, logger);
                if (proxyObj != null) {
                    ((com.conviva.internal.PlayerModule) proxyObj).initializeModule();
                }
            } catch (InstantiationException e) {
                logger.log("1 No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (IllegalAccessException e) {
                logger.log("2No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (InvocationTargetException e) {
                logger.log("3No player proxy initialized : " + e.getCause(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            } catch (NoSuchMethodException e) {
                logger.log("4No player proxy initialized : " + e.getMessage(), com.conviva.api.LoggingSettings.LogLevel.INFO);
                return null;
            }
            return (com.conviva.internal.PlayerModule) proxyObj;
        }
        return null;
    }
}
