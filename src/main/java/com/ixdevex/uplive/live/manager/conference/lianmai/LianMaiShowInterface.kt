package com.ixdevex.uplive.live.manager.conference.lianmai

/** The host's side of a co-host (lianmai) link: the shared conference teardown, which LianMaiShowImpl extends with the show room's cleanup. */
interface LianMaiShowInterface : LianMaiBaseInterface
