/*
 * Split service operations: requesting a chunk and syncing versions return a Task, while refresh,
 * release, cancel and both notifications return nothing.
 */
package app.install;

import java.util.List;
import java.util.Map;

import tasks.Task;

public interface SplitService {

   Task requestChunk(int sessionId, String packName, String chunkId, int index);

   Task sync(Map<String, Long> versions);

   void refresh();

   void release(int sessionId);

   void cancel(List<String> packNames);

   void notifyChunk(int sessionId, String packName, String chunkId, int index);

   void notifyPack(int sessionId, String packName);
}
