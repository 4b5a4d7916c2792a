/*
 * Holds a ChatModel in a mutable property that can be replaced after construction.
 */
package unnamed

import com.ixdevex.uplive.chat.model.ChatModel

class ChatModelHolder(var model: ChatModel)
