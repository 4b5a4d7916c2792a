package unnamed;

/** One page of a rank list as the rank screens bind it: the room result of the rank request. */
public class RankItem extends RoomResult {
}
