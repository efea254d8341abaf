package account

class FetchUserCoroutine(private val repository: AccountRemoteSource, private val type: String) {
    suspend operator fun invoke() {
        // The fixed "uus" key is sent together with the given type.
        val remoteUserResponse = repository.api.updateNLevelSetting("uus", type)
        return AccountRemoteSource.toAccount(repository, remoteUserResponse)
    }
}
