package unnamed;

/** The rank engine's answer for one page (code, RankingList.Response data, the rank type asked for). */
public class RankListData extends RankItem {
}
