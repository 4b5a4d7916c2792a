package com.ixdevex.uplive.model.db;

/**
 * A word of the sensitive-word table: iden 0 for the sensitive-word list, another value for the
 * violation list; a status of 1 switches the word off.
 */
public class LiveSensitiveWord {
    private Long id;
    private String word;
    private int iden;
    private int status;

    public LiveSensitiveWord() {
    }

    public LiveSensitiveWord(Long id, String word, int iden, int status) {
        this.id = id;
        this.word = word;
        this.iden = iden;
        this.status = status;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public int getIden() {
        return iden;
    }

    public void setIden(int iden) {
        this.iden = iden;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
