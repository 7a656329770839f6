/*
 * Holds the eight providers a pack handler draws on, in the slot order that MultiFactory passes
 * for kind 0. No provider is asked in the constructor, so the handler can be built before its
 * module manager, download handler or fetch handler exists.
 */
package app.install;

import common.Provider;

/**
 * Handles the packs of a session. It holds the providers it was built with.
 */
public final class PackHandler {
    public final Provider<StateMachine> stateMachine;
    public final Provider<SplitService> service;
    public final Provider<ModuleManager> moduleManager;
    public final Provider<SplitManager> splitManager;
    public final Provider<SplitInfoManager> splitInfoManager;
    public final Provider<DownloadHandler> downloadHandler;
    public final Provider<FetchHandler> fetchHandler;
    /**
     * Typed as Provider<?>, so its values carry no type here and need a cast where they are used.
     */
    public final Provider<?> packs;

    public PackHandler(Provider<StateMachine> stateMachine, Provider<SplitService> service, Provider<ModuleManager> moduleManager, Provider<SplitManager> splitManager, Provider<SplitInfoManager> splitInfoManager, Provider<DownloadHandler> downloadHandler, Provider<FetchHandler> fetchHandler, Provider<?> packs) {
        this.stateMachine = stateMachine;
        this.service = service;
        this.moduleManager = moduleManager;
        this.splitManager = splitManager;
        this.splitInfoManager = splitInfoManager;
        this.downloadHandler = downloadHandler;
        this.fetchHandler = fetchHandler;
        this.packs = packs;
    }
}
